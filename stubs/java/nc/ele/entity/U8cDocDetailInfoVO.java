// Stand-in for the electronic-archive module's archived document: description and business data.
package nc.ele.entity;

import java.util.List;
import java.util.Map;

public class U8cDocDetailInfoVO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private U8cDescDataVO descData;
	private List<Map> businessMetaData;
	private List<UpperDocVO> upperDocs;

	public U8cDocDetailInfoVO() {
	}

	public U8cDescDataVO getDescData() {
		return descData;
	}

	public void setDescData(U8cDescDataVO descData) {
		this.descData = descData;
	}

	public List<Map> getBusinessMetaData() {
		return businessMetaData;
	}

	public void setBusinessMetaData(List<Map> businessMetaData) {
		this.businessMetaData = businessMetaData;
	}

	public List<UpperDocVO> getUpperDocs() {
		return upperDocs;
	}

	public void setUpperDocs(List<UpperDocVO> upperDocs) {
		this.upperDocs = upperDocs;
	}
}
