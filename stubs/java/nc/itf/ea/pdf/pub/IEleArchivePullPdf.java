// Stand-in for the electronic-archive module's crawl plug-in interface (nc.itf.ea.pdf.pub.IEleArchivePullPdf).
package nc.itf.ea.pdf.pub;

import nc.ele.entity.CrawlTaskReqVO;
import nc.ele.entity.U8cDocDatasPushRspVO;
import nc.vo.pub.BusinessException;

public interface IEleArchivePullPdf {

	U8cDocDatasPushRspVO pushToEleArchive(CrawlTaskReqVO requestVO) throws BusinessException;
}
