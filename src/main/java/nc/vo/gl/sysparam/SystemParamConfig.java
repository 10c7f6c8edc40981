/*
 * A single eagerly built instance holds two cache sizes that have no setters, so readers get 50
 * and 200.
 */
package nc.vo.gl.sysparam;

/**
 * 总账系统的运行参数：科目缓存容量
 */
public class SystemParamConfig {

	private static final SystemParamConfig instance = new SystemParamConfig();

	/** 按账簿缓存的账簿数 */
	private int accsubjDatacacheNumber = 50;

	/** 按账簿、期间缓存的期间数 */
	private int periodAccsubjDatacacheNumber = 200;

	public static SystemParamConfig getInstance() {
		return instance;
	}

	public int getAccsubjDatacacheNumber() {
		return accsubjDatacacheNumber;
	}

	public int getPeriodAccsubjDatacacheNumber() {
		return periodAccsubjDatacacheNumber;
	}

	/** 查询时刻（写入查询语句的提示中，使每次的语句文本不同） */
	public long getQueryTime() {
		// Two calls within the same millisecond return the same value.
		return System.currentTimeMillis();
	}
}
