// Stand-in for the platform class nc.itf.uap.bd.accsubj.util.PxjzAccsubjCheckUtil (outside this module).
package nc.itf.uap.bd.accsubj.util;

public class PxjzAccsubjCheckUtil implements java.io.Serializable {
}
