// Stand-in for the platform class nc.bs.mw.sqltrans.TempTable (outside this module).
package nc.bs.mw.sqltrans;

public class TempTable implements java.io.Serializable {
}
