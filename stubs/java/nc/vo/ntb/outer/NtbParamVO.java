// Stand-in for the budget system's nc.vo.ntb.outer.NtbParamVO: one request for an actual figure (dates, dimensions, direction, data attribute).
package nc.vo.ntb.outer;

public class NtbParamVO implements java.io.Serializable {

	private String pk_currency;

	private String pkcorp;

	private boolean kjqj;

	private String begDate;

	private String endDate;

	private boolean unInure;

	private String[] typeDim;

	private String[] busiAttrs;

	private String[] pkDim;

	private boolean[] includelower;

	private String pk_Accentity;

	private String direction;

	private String data_attr;

	private int curr_type;

	private String code_currency;

	private String code_accentity;

	private String[] code_dims;

	private boolean acc;

	public String getPk_currency() {
		return pk_currency;
	}

	public void setPk_currency(String value) {
		pk_currency = value;
	}

	public String getPkcorp() {
		return pkcorp;
	}

	public void setPkcorp(String value) {
		pkcorp = value;
	}

	public boolean isKjqj() {
		return kjqj;
	}

	public void setKjqj(boolean value) {
		kjqj = value;
	}

	public String getBegDate() {
		return begDate;
	}

	public void setBegDate(String value) {
		begDate = value;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String value) {
		endDate = value;
	}

	public boolean isUnInure() {
		return unInure;
	}

	public void setUnInure(boolean value) {
		unInure = value;
	}

	public String[] getTypeDim() {
		return typeDim;
	}

	public void setTypeDim(String[] value) {
		typeDim = value;
	}

	public String[] getBusiAttrs() {
		return busiAttrs;
	}

	public void setBusiAttrs(String[] value) {
		busiAttrs = value;
	}

	public String[] getPkDim() {
		return pkDim;
	}

	public void setPkDim(String[] value) {
		pkDim = value;
	}

	public boolean[] getIncludelower() {
		return includelower;
	}

	public void setIncludelower(boolean[] value) {
		includelower = value;
	}

	public String getPk_Accentity() {
		return pk_Accentity;
	}

	public void setPk_Accentity(String value) {
		pk_Accentity = value;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String value) {
		direction = value;
	}

	public String getData_attr() {
		return data_attr;
	}

	public void setData_attr(String value) {
		data_attr = value;
	}

	public int getCurr_type() {
		return curr_type;
	}

	public void setCurr_type(int value) {
		curr_type = value;
	}

	public String getCode_currency() {
		return code_currency;
	}

	public void setCode_currency(String value) {
		code_currency = value;
	}

	public String getCode_accentity() {
		return code_accentity;
	}

	public void setCode_accentity(String value) {
		code_accentity = value;
	}

	public String[] getCode_dims() {
		return code_dims;
	}

	public void setCode_dims(String[] value) {
		code_dims = value;
	}

	public boolean isAcc() {
		return acc;
	}

	public void setAcc(boolean value) {
		acc = value;
	}

}
