// Stand-in for the platform class nc.ui.bd.BDGLOrgBookAccessor (outside this module).
package nc.ui.bd;

public class BDGLOrgBookAccessor implements java.io.Serializable {
}
