// Stand-in for the platform class nc.vo.bd.period3.AccperiodquarterVO (outside this module).
package nc.vo.bd.period3;

/** A quarter of a period year: three months of it in turn. */
public class AccperiodquarterVO extends nc.vo.pub.SuperVO {

	private String endmonth;

	/** The month code of the quarter's last month. */
	public String getEndmonth() {
		return endmonth;
	}

	public void setEndmonth(String endmonth) {
		this.endmonth = endmonth;
	}
}
