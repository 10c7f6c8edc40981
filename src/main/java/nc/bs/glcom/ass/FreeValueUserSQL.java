/*
 * Holds SQL text in two arrays, each query returning one column of distinct ids from rows whose dr
 * is 0.
 */
package nc.bs.glcom.ass;

public class FreeValueUserSQL{
	/**
	 * The two gl_subrelation queries read two different id columns of the same table, and the last
	 * query joins gl_subtoass to gl_subrelation on pk_subrelation, keeping only pairs where both
	 * rows have dr = 0.
	 */
	public String[]	UserSQL	= {
		"select distinct assid from gl_detail where  gl_detail.dr = 0"
		,"select distinct id from dap_rtvouch_b where dap_rtvouch_b.dr = 0"
		,"select distinct assid from gl_verifydetail where  gl_verifydetail.dr = 0"
		,"select distinct assid from gl_modelsetdetail where gl_modelsetdetail.dr=0"
		,"select distinct dfreevalueid from gl_subrelation where gl_subrelation.dr = 0"
		,"select distinct cfreevalueid from gl_subrelation where gl_subrelation.dr = 0"
		,"select distinct freevalueid  from gl_subtoass,gl_subrelation where gl_subtoass.dr = 0 and gl_subrelation.dr = 0 and gl_subtoass.pk_subrelation = gl_subrelation.pk_subrelation"
	};
	/**
	 * Each row pairs a code string with a query of the same one-column form, and one code can
	 * repeat over several rows.
	 */
	public String[][]		otherSQL	= {{"3610","select distinct pk_ass from fts_voucher_b where fts_voucher_b.dr = 0"},
	{"2004","select distinct pk_ass from gl_accountlink where  gl_accountlink.dr = 0"},
	{"2004","select distinct pk_ass from gl_corpreceipt where  gl_corpreceipt.dr = 0"},
	{"2004","select distinct pk_ass from gl_bankreceipt where  gl_bankreceipt.dr = 0"},};
}
