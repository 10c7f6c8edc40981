package nc.vo.glcom.inteltool;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import nc.vo.glcom.sorttool.CVoSortTool;
import nc.vo.glcom.sorttool.ISortToolProvider;
import nc.vo.glpub.IVoAccess;

/**
 * Says how rows are grouped: the key columns in order (the sort index), and which levels get a
 * summary row. Level i groups the rows with equal keys 0 to i; its generation is i times the
 * gen ratio. A special key (setSpecialToolKey) whose provider gives an element splits into one
 * level per part of its value (a subject code into its parent codes), numbered on from i times
 * the ratio. Levels whose generation is at least limitSumGen get summary rows. When a key of a
 * generation below upSumGen changes, the running balance starts again.
 */
public class CGenTool implements java.io.Serializable {

	private static final Object NO_GROUP = new Object();

	private int[] m_sortIndex;

	private int m_limitSumGen = 0;

	private int m_upSumGen = 0;

	private int m_genRatio = 1;

	private ISortToolProvider m_getSortTool;

	private int[] m_specialToolKey;

	private IGenToolElementProvider m_genToolElementProvider;

	/** Per level: key position in the sort index, part of a special key (0 for a plain key). */
	private transient List m_levels;

	private transient IGenToolElement[] m_elements;

	public void setSortIndex(int[] sortIndex) {
		m_sortIndex = sortIndex;
	}

	public void setLimitSumGen(int limitSumGen) {
		m_limitSumGen = limitSumGen;
	}

	public void setUpSumGen(int upSumGen) {
		m_upSumGen = upSumGen;
	}

	public void setGenRatio(int genRatio) {
		m_genRatio = genRatio;
	}

	public void setGetSortTool(ISortToolProvider provider) {
		m_getSortTool = provider;
	}

	public void setSpecialToolKey(int[] specialToolKey) {
		m_specialToolKey = specialToolKey;
	}

	public void setGenToolElementProvider(IGenToolElementProvider provider) {
		m_genToolElementProvider = provider;
	}

	/**
	 * The comparator of whole rows on the sort index.
	 */
	public CVoSortTool getVoSortTool() {
		CVoSortTool tool = new CVoSortTool();
		tool.setSortIndex(m_sortIndex);
		tool.setGetSortTool(m_getSortTool);
		return tool;
	}

	/**
	 * Works out the levels for these rows; a special key gets as many levels as its values fill.
	 */
	public void prepare(Vector rows) throws Exception {
		m_levels = new ArrayList();
		int keyCount = m_sortIndex == null ? 0 : m_sortIndex.length;
		m_elements = new IGenToolElement[keyCount];
		for (int i = 0; i < keyCount; i++) {
			m_elements[i] = getElement(m_sortIndex[i]);
			int parts = 0;
			for (int r = 0; m_elements[i] != null && r < rows.size(); r++) {
				Object value = ((IVoAccess) rows.elementAt(r)).getValue(m_sortIndex[i]);
				if (value != null)
					parts = Math.max(parts, m_elements[i].getSumGen(value));
			}
			if (m_elements[i] == null || parts == 0)
				m_levels.add(new int[] { i, 0 });
			for (int j = 1; m_elements[i] != null && j <= parts; j++)
				m_levels.add(new int[] { i, j });
		}
	}

	private IGenToolElement getElement(int key) {
		if (m_specialToolKey == null || m_genToolElementProvider == null)
			return null;
		for (int i = 0; i < m_specialToolKey.length; i++) {
			if (m_specialToolKey[i] == key)
				return m_genToolElementProvider.getGenToolElement(new Integer(key));
		}
		return null;
	}

	public int getLevelCount() {
		return m_levels.size();
	}

	/** The column of the key of a level. */
	public int getLevelKey(int level) {
		return m_sortIndex[((int[]) m_levels.get(level))[0]];
	}

	private int getLevelGen(int level) {
		int[] def = (int[]) m_levels.get(level);
		return def[0] * m_genRatio + (def[1] == 0 ? 0 : def[1] - 1);
	}

	/** The position of the level's key in the sort index (the index of its summary text). */
	public int getLevelKeyPosition(int level) {
		return ((int[]) m_levels.get(level))[0];
	}

	public boolean isSumLevel(int level) {
		return getLevelGen(level) >= m_limitSumGen;
	}

	public boolean isBalanceRestartLevel(int level) {
		return getLevelGen(level) < m_upSumGen;
	}

	/**
	 * A summed level of a generation below upSumGen with a summed level under it accumulates: at
	 * each close of a deeper summed group it gets a running row of its sums so far (the year's
	 * accumulation after each month).
	 */
	public boolean isTraceLevel(int level) {
		if (!isSumLevel(level) || getLevelGen(level) >= m_upSumGen)
			return false;
		for (int l = level + 1; l < m_levels.size(); l++) {
			if (isSumLevel(l))
				return true;
		}
		return false;
	}

	/**
	 * The value that the row groups by at a level: the key value, or for a part of a special key
	 * the value cut to that part; a value too short for the part belongs to no group there.
	 */
	public Object getLevelValue(IVoAccess row, int level) throws Exception {
		int[] def = (int[]) m_levels.get(level);
		Object value = row.getValue(m_sortIndex[def[0]]);
		if (def[1] == 0 || value == null)
			return value;
		IGenToolElement element = m_elements[def[0]];
		if (element.getSumGen(value) < def[1])
			return NO_GROUP;
		return element.getSumObject(value, def[1]);
	}

	/**
	 * Whether two level values belong to one group.
	 */
	public boolean isSameGroup(Object value1, Object value2) {
		if (value1 == NO_GROUP || value2 == NO_GROUP)
			return false;
		return CVoSortTool.compareValue(value1, value2, m_getSortTool) == 0;
	}

	public boolean isNoGroup(Object value) {
		return value == NO_GROUP;
	}
}
