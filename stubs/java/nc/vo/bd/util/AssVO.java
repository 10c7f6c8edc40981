// Stand-in for the basic-data module's assist item of a converted row (nc.vo.bd.util.AssVO): check type code and value code.
package nc.vo.bd.util;

public class AssVO {

	private String checktypecode;

	private String checkvaluecode;

	public AssVO() {
	}

	public AssVO(String checktypecode, String checkvaluecode) {
		this.checktypecode = checktypecode;
		this.checkvaluecode = checkvaluecode;
	}

	public String getChecktypecode() {
		return checktypecode;
	}

	public String getCheckvaluecode() {
		return checkvaluecode;
	}
}
