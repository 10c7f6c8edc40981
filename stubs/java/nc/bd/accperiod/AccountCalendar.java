// Stand-in for the platform class nc.bd.accperiod.AccountCalendar (outside this module).
package nc.bd.accperiod;

public class AccountCalendar implements java.io.Serializable {
}
