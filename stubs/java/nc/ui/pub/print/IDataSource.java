// Stand-in for the platform print engine's data-source interface (nc.ui.pub.print.IDataSource).
package nc.ui.pub.print;

public interface IDataSource extends java.io.Serializable {

	String[] getAllDataItemExpress();

	String[] getAllDataItemNames();

	String[] getDependentItemExpressByExpress(String itemExpress);

	String[] getItemValuesByExpress(String itemExpress);

	String getModuleName();

	boolean isNumber(String itemExpress);
}
