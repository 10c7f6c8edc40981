// Stand-in for the platform's formula parser (nc.bs.pub.formulaparse.FormulaParse); the callers create it and call nothing on it.
package nc.bs.pub.formulaparse;

public class FormulaParse {
}
