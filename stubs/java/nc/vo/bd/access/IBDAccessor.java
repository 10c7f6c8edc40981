// Stand-in for the platform class nc.vo.bd.access.IBDAccessor (outside this module).
package nc.vo.bd.access;

/** Reads the documents of one document type. */
public interface IBDAccessor {

	BddataVO getDocByPk(String pk);

	BddataVO getDocByCode(String code);

	BddataVO getDocByBasdocPK(String pk_basdoc);

	BddataVO[] getChildDocsByHierarchy(String pk);
}
