// Stand-in for the platform's base-document view (nc.bs.bd.pub.IBDBaseDoc): key, code and name of one document.
package nc.bs.bd.pub;

public interface IBDBaseDoc {

	String getPk();

	String getCode();

	String getName();
}
