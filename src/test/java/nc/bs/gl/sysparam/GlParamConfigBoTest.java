package nc.bs.gl.sysparam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import nc.bs.framework.server.Host;

/**
 * The client configuration of a user on a host, kept in resources/glparam/ConfigGl.xml under the
 * server's home (setting nc.home): the defaults, then the client or the server entries of that
 * user and host over them.
 */
public class GlParamConfigBoTest {

	@TempDir
	static File home;

	@AfterAll
	public static void clear() {
		System.clearProperty("nc.home");
		System.clearProperty("log.level");
	}

	@Test
	public void configurationOfAUserOnAHost() throws Throwable {
		Host.open("jdbc:h2:mem:glparamconfig;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		File file = new File(home, "resources/glparam/ConfigGl.xml");
		file.getParentFile().mkdirs();
		Files.copy(new File("resources/glparam/ConfigGl.xml").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		System.setProperty("nc.home", home.getPath());

		// The broadcast carries the path under the home and reaches this node's listener.
		java.io.PrintStream err = System.err;
		java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
		System.setProperty("log.level", "DEBUG");
		System.setErr(new java.io.PrintStream(log, true, "UTF-8"));
		try {
			Host.call("nc.bs.gl.sysparam.GlParamConfigBo", "setConfigAll", "['U1','10.0.0.5',[{a:'1',b:'1'},{b:'2'},{c:'3'}]]");
		} finally {
			System.setErr(err);
			System.setProperty("log.level", "INFO");
		}
		assertTrue(log.toString("UTF-8").contains("relativePath=/resources/glparam\n"), log.toString("UTF-8"));
		assertTrue(log.toString("UTF-8").contains("处理结束=" + file.getPath().replace('\\', '/')), log.toString("UTF-8"));
		assertEquals("{a=1, b=2}", String.valueOf(Host.call("nc.itf.gl.sysparam.IGlSysConfig", "getConfiguration", "['U1','10.0.0.5',false]")));
		assertEquals("{a=1, b=1, c=3}", String.valueOf(Host.call("nc.itf.gl.sysparam.IGlSysConfig", "getConfiguration", "['U1','10.0.0.5',true]")));
		assertEquals("{a=1, b=1}", String.valueOf(Host.call("nc.itf.gl.sysparam.IGlSysConfig", "getConfiguration", "['U2','10.0.0.5',false]")));
		assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("<clientConfig ip=\"10.0.0.5\" userid=\"U1\">"));
	}
}
