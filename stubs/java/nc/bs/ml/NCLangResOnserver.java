// Stand-in for the platform class nc.bs.ml.NCLangResOnserver (outside this module).
package nc.bs.ml;

public class NCLangResOnserver implements java.io.Serializable {
}
