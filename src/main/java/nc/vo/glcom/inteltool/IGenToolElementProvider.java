package nc.vo.glcom.inteltool;

/**
 * Hands CGenTool the element that splits the values of a special key column (one named in
 * setSpecialToolKey) into levels, e.g. a subject code into its parent codes; null when the
 * column has none.
 */
public interface IGenToolElementProvider {

	IGenToolElement getGenToolElement(Object objKey);
}
