// Stand-in for the report tool's interface of a module's report functions (nc.vo.fi.uforeport.IFuncNCBatch).
package nc.vo.fi.uforeport;

/** The report engine lists a module's functions, checks a formula's arguments and calls the functions. */
public interface IFuncNCBatch {

	ResultVO[] callFunc(String[] strFuncName, String[] strParam) throws Exception;

	Object callFunc(String strFuncName, String strParam) throws Exception;

	String[] checkFunc(String[] strFuncName, String[] strParam) throws UfoParseException, Exception;

	String checkFunc(String strFuncName, String strParam) throws UfoParseException, Exception;

	String doFuncRefer(String strFuncName);

	boolean getDefaultParaFlag();

	int getFuncCount(int iServPos);

	String getFuncDesc(String strFuncName);

	String getFuncForm(String strFuncName);

	UfoSimpleObject[] getFuncList(int iModulePos);

	String getFuncName(int iModulePos, int iFuncPos, String[] strChName);

	byte getFuncType(String strFuncName);

	int getModuleCount();

	String getModuleDesc(int iPos);

	UfoSimpleObject[] getModuleList();

	int getVersion();

	boolean hasReferDlg(String strFuncName);

	boolean isModuleFunc(String strFuncName);

	String setCalEnv(String[] env);

	boolean setDefaultPara();
}
