// Stand-in for the platform's value-object status constants (nc.vo.pub.VOStatus).
package nc.vo.pub;

public interface VOStatus {

	int UNCHANGED = 0;

	int UPDATED = 1;

	int NEW = 2;

	int DELETED = 3;
}
