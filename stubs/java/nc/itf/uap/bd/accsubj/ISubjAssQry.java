// Stand-in for the platform interface nc.itf.uap.bd.accsubj.ISubjAssQry (outside this module).
package nc.itf.uap.bd.accsubj;

public interface ISubjAssQry {
}
