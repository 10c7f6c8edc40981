/*
 * Times code per thread through one shared instance, so start and end must run on the same thread
 * and in that order.
 */
package nc.vo.gl.glreport.publictool;

import nc.bs.logging.Logger;

/**
 * 耗时统计：start 记下当前线程的开始时刻，end 把经过的毫秒数记入日志
 */
public class TimeConsumeSumTools {

	private static final TimeConsumeSumTools INSTANCE = new TimeConsumeSumTools();

	private final ThreadLocal<Long> startTime = new ThreadLocal<Long>();

	public static TimeConsumeSumTools getInstance() {
		return INSTANCE;
	}

	public void start() {
		startTime.set(Long.valueOf(System.currentTimeMillis()));
	}

	public void end(String title) {
		Long start = startTime.get();
		if (start != null)
			Logger.info(title + ": " + (System.currentTimeMillis() - start.longValue()) + " ms");
		// Because the value is cleared here, an end call without a fresh start logs nothing.
		startTime.remove();
	}
}
