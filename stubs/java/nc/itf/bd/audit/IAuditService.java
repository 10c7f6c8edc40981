// Stand-in for the audit-export module's service (nc.itf.bd.audit.IAuditService).
package nc.itf.bd.audit;

import java.util.Map;

import nc.vo.pub.BusinessException;

public interface IAuditService {

	/** Assist check type key to its slot (1 to 30) in the export, for the check types the book's subjects use. */
	Map<String, Integer> getBdinfoPk_AssIndex_map(String pk_glorgbook) throws BusinessException;
}
