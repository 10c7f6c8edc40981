// Stand-in for the platform interface nc.bs.mw.itf.IRuntimeEnvironment (outside this module).
package nc.bs.mw.itf;

/** What the server hands a service it starts. */
public interface IRuntimeEnvironment {
}
