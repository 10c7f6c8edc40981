// Stand-in for the platform's base-document operation context (nc.bs.bd.pub.IBDOperateContextObject) handed to IBDOperate listeners.
package nc.bs.bd.pub;

public interface IBDOperateContextObject {

	IBDBaseDoc getBaseVO();

	Object getNewVO();

	Object getOldVO();
}
