// Stand-in for the platform class nc.itf.uap.bd.currtype.ICurrtype (outside this module).
package nc.itf.uap.bd.currtype;

public interface ICurrtype {
}
