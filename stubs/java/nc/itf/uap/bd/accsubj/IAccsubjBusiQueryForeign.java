// Stand-in for the platform class nc.itf.uap.bd.accsubj.IAccsubjBusiQueryForeign (outside this module).
package nc.itf.uap.bd.accsubj;

public interface IAccsubjBusiQueryForeign {
}
