/*
 * Stores, queries and soft-deletes difference-analysis rows in gl_diffanaly, and checks a period's
 * vouchers for differences between budget surplus and financial surplus. insert and update first
 * set each row's missing pk_corp to the caller's corp code, then swap Chinese main-item names for
 * bd_diffanalysis keys, and only then hand the array to BaseDAO. The queries join gl_diffanaly
 * with gl_voucher and skip rows and vouchers whose dr flag is set, as well as discarded vouchers.
 * The voucher checks build a period query for voucher keys, load the full vouchers through the
 * IVoucher service and pass them to ValidateDiffBO. Merge-scheme and subject-quantity lookups go
 * to a new VoucherMerge on each call.
 */
package nc.impl.gl.diff;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.NamingException;

import nc.bs.dao.BaseDAO;
import nc.bs.dao.DAOException;
import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.framework.common.NCLocator;
import nc.bs.gl.voucher.ValidateDiffBO;
import nc.itf.gl.voucher.IVoucher;
import nc.itf.gl.voucher.diffanaly.IDiffAnaly;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.BeanListProcessor;
import nc.jdbc.framework.processor.ResultSetProcessor;
import nc.vo.dap.inteface.DetailVO;
import nc.vo.dap.voucher.MergeschemeVO;
import nc.vo.diffanalysis.DiffanalysisVO;
import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.gl.diffanaly.DiffDetailVO;
import nc.vo.gl.diffanaly.DiffQueryVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;
import nc.vo.pubapp.pattern.pub.SqlBuilder;

import u8c.bs.dao.IDQueryBuilder;
import u8c.bs.utils.SqlUtils;

/**
 * Keeps no state between calls, because every method gets a fresh BaseDAO from getDAO.
 */
public class DiffAnalyImpl implements IDiffAnaly {

	@Override
	public String[] insert(DiffAnalyzeVO[] vos) throws BusinessException {
		// Order matters: pk_corp is filled before the main-item conversion. Both steps change the
		// caller's VOs in place, so the caller sees the filled corp and converted keys afterwards.
		this.fillPk_corp(vos);
		this.checkDiffAnalyzeVOPK(vos);
		String[] pks = this.getDAO().insertVOArray(vos);
		return pks;
	}

	@Override
	public void update(DiffAnalyzeVO[] vos) throws BusinessException {
		this.fillPk_corp(vos);
		this.checkDiffAnalyzeVOPK(vos);
		this.getDAO().updateVOArray(vos);
	}
	
	/**
	 * 修改，新增时维护pk_corp默认当前操作公司
	 * @param vos
	 */
	private void fillPk_corp(DiffAnalyzeVO[] vos){
		//获取当前登录公司的企业编码
		String pk_corp = InvocationInfoProxy.getInstance().getCorpCode();
		// Only null pk_corp values are replaced; a blank string is kept as it is.
		for(DiffAnalyzeVO vo:vos){
			if(vo.getPk_corp() == null){
				vo.setPk_corp(pk_corp);
			}
		}	
	}
	
	/**
	 * 对中文主属性名称做处理转化成主键
	 * @param vos
	 */
	private void checkDiffAnalyzeVOPK(DiffAnalyzeVO[] vos) throws DAOException{
		//过滤出来中文的数组
		Set<String> mainitems = new HashSet<>();
		for(DiffAnalyzeVO vo:vos){
			String mainitem = vo.getMainitem();	
			// Only values that ChineseAndEnglish.isChinese accepts are looked up; main items that
			// already hold a key are left untouched.
			if(ChineseAndEnglish.isChinese(mainitem)){//中文
				mainitems.add(mainitem);	
			}	
		}
		// When no main item is Chinese, no query runs at all.
		if(mainitems.size() > 0){
			StringBuilder sb = new StringBuilder();
			sb.append(" select bdd.pk_diffanaly,bdd.vname ");
			sb.append(" from bd_diffanalysis bdd ");
			sb.append(" where ");
			sb.append(" isnull(bdd.dr,0) = 0 ");
			sb.append(" and ");
			// The set has already removed duplicate names, so the condition on bdd.vname lists
			// each name once.
			IDQueryBuilder builder = new IDQueryBuilder("diff");
			sb.append(builder.buildSQL("bdd.vname", mainitems));
			Map<String,String> vnamePK = (Map<String,String>)this.getDAO().executeQuery(sb.toString(), new ResultSetProcessor() {
				private static final long serialVersionUID = 1L;
				@Override
				public Object handleResultSet(ResultSet rs) throws SQLException {
					Map<String,String> namePK = new HashMap<>();
					// If two live bd_diffanalysis rows share a vname, the row read last wins in
					// the map.
					while(rs.next()){
						namePK.put(rs.getString("vname"), rs.getString("pk_diffanaly"));
					}
					return namePK;
				}
			});
			//填入主属性pk_diffanaly
			for(DiffAnalyzeVO vo:vos){
				String mainitem = vo.getMainitem();
				String pk_diff = vnamePK.get(mainitem);
				// A name with no matching live row keeps its Chinese text, so the VO is stored
				// with the name rather than a key.
				if(pk_diff != null){
					vo.setMainitem(pk_diff);
				}
			}
		}
	}
	
	private BaseDAO getDAO(){
		return new BaseDAO();
	}

	
	/**
	 * Sums amounts per account book, main item and corp for vouchers prepared between the start
	 * and end dates, with both bounds inclusive.
	 */
	@Override
	public DiffAnalyzeVO[] queryDiff(DiffQueryVO vo) throws BusinessException {
		SqlBuilder sql = new SqlBuilder();
		sql.append(" select diff.pk_accountbook pk_accountbook ,diff.mainitem mainitem,diff.pk_corp pk_corp, sum(diff.amount) amount  ");
		sql.append(" from gl_diffanaly diff  inner join gl_voucher  voucher on diff.pk_voucher = voucher.pk_voucher ");
		sql.append(" where isnull(diff.dr,0)=0 and  diff.pk_accountbook = ? and voucher.prepareddate>= ? and voucher.prepareddate <= ?  ");
		//是否包含账簿分录
		if(!vo.isIszj()){//不包含
			sql.append(" and  voucher.Pk_Manager != 'N/A' ");
		}else{//包含
			sql.append( " and  voucher.Pk_Manager is not null ");
		}
		sql.append(" and voucher.discardflag = 'N'  and isnull(voucher.dr,0) = 0 ");
		// Vouchers that carry any error message are dropped from the sums.
		sql.append(" and voucher.errmessage is null ");//过滤错误凭证
		sql.append(" group by diff.pk_accountbook ,diff.mainitem ,diff.pk_corp ");
		SQLParameter param = new SQLParameter();
		// Only the first account book in the array is bound, so the array needs at least one
		// entry; any further books are ignored.
		param.addParam(vo.getAccountbooks()[0]);//账簿PK
		param.addParam(vo.getStart_date());//取凭证开始日期
		param.addParam(vo.getEnd_date());//结束日期
		List<DiffAnalyzeVO> vos = (List<DiffAnalyzeVO>) this.getDAO().executeQuery(sql.toString(),
				param,
				new BeanListProcessor(DiffAnalyzeVO.class));
		return vos.toArray(new DiffAnalyzeVO[0]);
	}

	/**
	 * Lists the detail lines behind the differences for one corp and date range by joining
	 * gl_diffanaly, gl_voucher, gl_detail and bd_vouchertype on their keys. The column aliases
	 * match DiffDetailVO properties such as pk_accasoa and detailindex.
	 */
	public DiffDetailVO[] queryDetail(List<String> pks, String pk_corp,DiffQueryVO queryvo) throws BusinessException {
		SqlBuilder sql = new SqlBuilder();
		String startdate = queryvo.getStart_date();
		String enddate = queryvo.getEnd_date();
		sql.append(" select t.explanation explanation,t.pk_accsubj pk_accasoa,t.assid assid,t.pk_detail pk_detail,v.no detailindex,t.localcreditamount credit,t.localdebitamount debit,d.amount diffAmount,vt.vouchtypename voucherType,v.prepareddate voucherDate from gl_diffanaly d ,gl_voucher v,gl_detail t,bd_vouchertype vt   ");
		sql.append(" where  isnull(d.dr,0)=0 and d.pk_voucher = v.pk_voucher and v.pk_voucher = t.pk_voucher and  d.pk_detail = t.pk_detail and v.pk_vouchertype=vt.pk_vouchertype ");
		sql.append(" and d.pk_corp = ? and ");
		sql.append(" isnull(v.dr,0)=0 and isnull(t.dr,0)=0 and  discardflag='N' and");
		sql.append(" v.prepareddate >= ? and v.prepareddate <= ?");
		// With a null or empty list, no main-item filter is added and every main item of the corp
		// is returned. Otherwise the array overload of SqlBuilder.append adds the condition on
		// d.mainitem.
		if(pks != null && pks.size()>0){
			sql.append(" and d.mainitem",pks.toArray(new String[0]));
		}
		// Parameters are added in the order their placeholders appear in the SQL: corp, start
		// date, end date.
		SQLParameter param = new SQLParameter();
		param.addParam(pk_corp);
		param.addParam(startdate);
		param.addParam(enddate);
		List<DiffDetailVO> vos = (List<DiffDetailVO>) this.getDAO().executeQuery(sql.toString(), 
				param,
				new BeanListProcessor(DiffDetailVO.class));
		return vos.toArray(new DiffDetailVO[0]);
	}
	

	/* (non-Javadoc)
	 * @see nc.itf.gl.voucher.diffanaly.IDiffAnaly#queryDiffByVouchers(java.lang.String[])
	 */
	@Override
	public DiffAnalyzeVO[] queryDiffByVouchers(String[] pk_vouchers)
			throws BusinessException {
		String tempTablePrefix = "diffVouchersTemp";
		String colName = "pk_voucher";
		// The builder gets the prefix diffVouchersTemp and the column name, and its SQL text is
		// joined straight into the where clause.
		IDQueryBuilder builder = new IDQueryBuilder(tempTablePrefix);
		String pkSql = builder.buildSQL(colName, pk_vouchers);
		SqlBuilder sql = new SqlBuilder();
		sql.append(" isnull(dr,0) = 0 and "+pkSql);
		// Only rows whose dr is null or 0 come back.
		List<DiffAnalyzeVO> vos = (List) this.getDAO().retrieveByClause(DiffAnalyzeVO.class, sql.toString());
		return vos.toArray(new DiffAnalyzeVO[0]);
	}	
	
	@Override
	public DiffAnalyzeVO[] queryDiffByVoucher(String pk_voucher) throws BusinessException {
		SqlBuilder sql = new SqlBuilder();
		sql.append(" isnull(dr,0) = 0 and pk_voucher = ?");
		SQLParameter param = new SQLParameter();
		param.addParam(pk_voucher);
		List<DiffAnalyzeVO> vos = (List) this.getDAO().retrieveByClause(DiffAnalyzeVO.class, sql.toString(),param);
		return vos.toArray(new DiffAnalyzeVO[0]);
	}

	/**
	 * Soft-deletes by setting dr to 1 on the rows whose pk_diff is in the list. Every gl_diffanaly
	 * read in this class hides such rows through isnull(dr,0)=0.
	 */
	@Override
	public void del(List<String> pks) throws BusinessException {
		SqlBuilder sql = new SqlBuilder();
		sql.append("update gl_diffanaly set dr=1 where ");
		if(pks != null && pks.size() > 0){
			sql.append("pk_diff", pks.toArray(new String[0]));
		}
		this.getDAO().executeUpdate(sql.toString());
	}

	@Override
	public void delByVoucher(String pk_voucher) throws BusinessException {
		SqlBuilder sql = new SqlBuilder();
		// Soft-deletes every difference row that belongs to the given voucher.
		sql.append("update gl_diffanaly set dr=1 where pk_voucher = ?");
		SQLParameter param = new SQLParameter();
		param.addParam(pk_voucher);
		this.getDAO().executeUpdate(sql.toString(), param);
		
	}

	/**
	 * @Purpose:账簿凭证是否有盈余差异提示
	 * @param year
	 * @param month
	 * @param pk_glorgbook
	 * @param account 是否包含账簿分录 true包含，false不包含
	 * @return
	 * @throws BusinessException
	 */
	@Override
	public String hasDiffvoucherMsg(String year, String month, String pk_glorgbook,boolean account) throws BusinessException {
		//获取凭证查询Sql
		String sql = MakeVoucherSql(year,month,pk_glorgbook,account);
		//执行Sql，返回查询结果
		VoucherVO[] vouchervos = queryVoucherBysql(sql, makeVoucherParam(year,month,pk_glorgbook));
		//创建凭证逻辑校验BO
		ValidateDiffBO bo = new ValidateDiffBO();	
		//调用BO方法判断返回，错误消息
		List<VoucherVO> voucherlist = bo.hasDiffList(vouchervos);
		// A null list from hasDiffList gives an empty string, and an empty list also ends as an
		// empty string through the loop below.
		if(voucherlist==null){
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for(VoucherVO vouchervo:voucherlist){
			// Adds one line per flagged voucher, naming its voucher type and number and ending
			// with a newline.
			sb.append("凭证号为【"+vouchervo.getVouchertypename()+" "+vouchervo.getNo()+"】存在预算结余和财务盈余差异\n");
		}
		return sb.toString();
	}
	
	/**
	 * @Purpose:处理凭证查询条件Sql（其他Sql默认）
	 * @param year
	 * @param month
	 * @param pk_glorgbook
	 * @param account
	 * @return
	 */
	private String MakeVoucherSql(String year,String month,String pk_glorgbook,boolean account){
		StringBuilder sb = new StringBuilder();
		sb.append(" select distinct vou.pk_voucher ");
		sb.append(" from gl_voucher vou ");
		sb.append(" where ");
		// makeVoucherParam binds these three placeholders in the order year, period, book, so the
		// two methods must change together.
		sb.append(" isnull(vou.dr,0) = 0 and vou.year= ? and vou.period = ? ");
		sb.append(" and vou.pk_glorgbook = ?");
		sb.append(" and vou.discardflag = 'N' ");
		// Unlike queryDiff, the true case adds no pk_manager condition here, so vouchers with a
		// null pk_manager are included too.
		if (!account) {
			sb.append(" and vou.pk_manager <> 'N/A' ");
		}		
		return sb.toString();
	}
	
	private SQLParameter makeVoucherParam(String year,String month,String pk_glorgbook){
		SQLParameter param = new SQLParameter();
		param.addParam(year);
		param.addParam(month);
		param.addParam(pk_glorgbook);
		return param;
	}
	
	/**
	 * 按Sql查询凭证主键并加载凭证
	 * @param sql
	 * @return
	 * @throws BusinessException 
	 */
	private VoucherVO[] queryVoucherBysql(String sql)throws BusinessException{
		return queryVoucherBysql(sql, new SQLParameter());
	}
	
	private VoucherVO[] queryVoucherBysql(String sql, SQLParameter param)throws BusinessException{
		// Uses a BaseDAO built with an explicit data source name instead of the default one from
		// getDAO.
		BaseDAO dao = new BaseDAO("U8cloud");
		List<String> pk_vouchers = (List<String>)dao.executeQuery(sql, param, new ResultSetProcessor() {
			@Override
			public Object handleResultSet(ResultSet rs) throws SQLException {
				List<String> pks = new ArrayList<>();
				while (rs.next()) {
					// Reads the first column, which is the pk_voucher selected by MakeVoucherSql.
					pks.add(rs.getString(1));
				}
				return pks;
			}
		});
		// Full vouchers are loaded through the IVoucher service found with NCLocator, and the
		// method returns whatever queryByPks gives for the collected keys.
		IVoucher service = (IVoucher) NCLocator.getInstance().lookup(
				IVoucher.class);
		VoucherVO[] vouchers = service.queryByPks(pk_vouchers
				.toArray(new String[0]));	
		return vouchers;
	}
	
	
	@Override
	public MergeschemeVO queryMergeScheme(String pk_mergeScheme) throws BusinessException {
		try {
			// The VoucherMerge constructor can throw NamingException and its queries can throw
			// SQLException; both are wrapped in BusinessException to fit the interface.
			VoucherMerge merge = new VoucherMerge();
			return merge.findByPrimaryKey(pk_mergeScheme);
		} catch (SQLException | NamingException e) {
			throw new BusinessException(e);
		}
	}

	@Override
	public Hashtable getSubjectIsQuantity(DetailVO[] vos) throws BusinessException {
		try {
			VoucherMerge merge = new VoucherMerge();
			return merge.getSubjectIsQuantity(vos);
		} catch (SQLException | NamingException e) {
			throw new BusinessException(e);
		}
	}
	
	/**
	 * 填入差异关联项目编码
	 * @param vos
	 * @return
	 */
	@Override
	public DiffAnalyzeVO[] fillMainitemCode(DiffAnalyzeVO[] vos) throws BusinessException{
		// Null main items are skipped, but duplicates stay in the list passed to
		// SqlUtils.getInStr.
		List<String> mainitems = new ArrayList<>();
		for(DiffAnalyzeVO vo:vos){
			if(vo.getMainitem() != null){
				mainitems.add(vo.getMainitem());
			}
		}
		if(mainitems.size() > 0){
			SqlBuilder sql = new SqlBuilder();
			sql.append(" isnull(dr,0) = 0 and ");
			sql.append(SqlUtils.getInStr("pk_diffanaly",mainitems,false));
			List<DiffanalysisVO> diffAnalysis = (List<DiffanalysisVO>) this.getDAO().retrieveByClause(DiffanalysisVO.class, sql.toString());
			for(DiffAnalyzeVO vo:vos){
				// Each VO is compared with every returned row, so n VOs and m rows take n times m
				// comparisons. A VO with no matching row keeps its existing code and name.
				for(int i = 0; i < diffAnalysis.size(); i++){
					// equals is called on the row's key, so a null vo.getMainitem() never matches
					// instead of failing.
					if(diffAnalysis.get(i).getPk_diffanaly().equals(vo.getMainitem())){
						vo.setMainitemcode(diffAnalysis.get(i).getVcode());
						vo.setMainitemname(diffAnalysis.get(i).getVname());
					}
				}
			}
		}
		return vos;
	}

	@Override
	public List<VoucherVO> hasDiffvouchers(String year, String month,
			String pk_glorgbook, boolean account) throws BusinessException {
		//获取凭证查询Sql
		String sql = MakeVoucherSql(year,month,pk_glorgbook,account);
		//执行Sql，返回查询结果
		VoucherVO[] vouchervos = queryVoucherBysql(sql, makeVoucherParam(year,month,pk_glorgbook));
		//创建凭证逻辑校验BO
		ValidateDiffBO bo = new ValidateDiffBO();	
		//调用BO方法判断返回，错误消息
		List<VoucherVO> voucherlist = bo.hasDiffList(vouchervos);
		// A null result from the validator is passed on as null, while hasDiffvoucherMsg turns the
		// same case into an empty string.
		if(voucherlist==null){
			return null;
		}
		return voucherlist;
	}
}
