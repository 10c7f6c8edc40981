// Stand-in for the platform's query-condition item (nc.vo.pub.query.ConditionVO).
package nc.vo.pub.query;

import nc.vo.pub.ValueObject;

public class ConditionVO extends ValueObject {

	private static final long serialVersionUID = 1L;

	private String value;

	private int comboIndex;

	private String comboType;

	private int dataType;

	private String fieldCode;

	private String fieldName;

	private boolean ifDesc;

	private boolean ifSysFunc;

	private boolean logic;

	private boolean noLeft;

	private boolean noRight;

	private String operaCode;

	private String operaName;

	private int orderSequence;

	private String tableName;

	private String tableCode;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getComboIndex() {
		return comboIndex;
	}

	public void setComboIndex(int comboIndex) {
		this.comboIndex = comboIndex;
	}

	public String getComboType() {
		return comboType;
	}

	public void setComboType(String comboType) {
		this.comboType = comboType;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public String getFieldCode() {
		return fieldCode;
	}

	public void setFieldCode(String fieldCode) {
		this.fieldCode = fieldCode;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public boolean getIfDesc() {
		return ifDesc;
	}

	public void setIfDesc(boolean ifDesc) {
		this.ifDesc = ifDesc;
	}

	public boolean getIfSysFunc() {
		return ifSysFunc;
	}

	public void setIfSysFunc(boolean ifSysFunc) {
		this.ifSysFunc = ifSysFunc;
	}

	public boolean getLogic() {
		return logic;
	}

	public void setLogic(boolean logic) {
		this.logic = logic;
	}

	public boolean getNoLeft() {
		return noLeft;
	}

	public void setNoLeft(boolean noLeft) {
		this.noLeft = noLeft;
	}

	public boolean getNoRight() {
		return noRight;
	}

	public void setNoRight(boolean noRight) {
		this.noRight = noRight;
	}

	public String getOperaCode() {
		return operaCode;
	}

	public void setOperaCode(String operaCode) {
		this.operaCode = operaCode;
	}

	public String getOperaName() {
		return operaName;
	}

	public void setOperaName(String operaName) {
		this.operaName = operaName;
	}

	public int getOrderSequence() {
		return orderSequence;
	}

	public void setOrderSequence(int orderSequence) {
		this.orderSequence = orderSequence;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	/** The table code that a condition over several tables is put on. */
	public String getTableCodeForMultiTable() {
		return tableCode;
	}

	public void setTableCode(String tableCode) {
		this.tableCode = tableCode;
	}
}
