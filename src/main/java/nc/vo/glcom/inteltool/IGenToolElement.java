package nc.vo.glcom.inteltool;

/**
 * Splits the value of a special key column into levels: a code "100201" under the scheme 4-2
 * fills two levels, "1002" and "100201".
 */
public interface IGenToolElement {

	/** The number of levels the value fills. */
	int getSumGen(Object objSumed) throws Exception;

	/** The value cut to level intGen (1 to getSumGen). */
	Object getSumObject(Object objSumed, int intGen) throws Exception;
}
