package nc.vo.glcom.wizard;

/**
 * Called back by VoWizard for each left and right row that share the matching key, instead of
 * copying the append columns.
 */
public interface IWizard {

	void dealBothVO(Object objVo1, Object objVo2) throws Exception;
}
