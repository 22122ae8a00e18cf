/*
 * Holds one constant int array, STYLEABLE_ATTRS, of twelve fixed attribute entries.
 */
package res.styles;

public abstract class StyleableAttrs {
    public static final int[] STYLEABLE_ATTRS = {16842948, 16842987, 16842993, 2130903507, 2130903508, 2130903509, 2130903510, 2130903511, 2130903674, 2130903977, 2130904038, 2130904049};
}
