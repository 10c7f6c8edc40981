/*
 * Applies general-ledger parameter cluster messages on a receiving node, keeping its copy of files
 * under NC home in step with the sender. onMessage dispatches on the glOperatetype header:
 * "addfile" writes the carried bytes to home + glpath + glfilename, "deletedir" removes glpath,
 * and "deletefile" removes glpath plus the file name. Every target is resolved against this node's
 * own NC home and rejected unless its canonical path lies inside that home.
 */
package nc.bs.gl.sysparam;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import nc.bs.framework.cluster.itf.AbstractClusterListener;
import nc.bs.framework.cluster.itf.BytesClusterMessage;
import nc.bs.framework.cluster.itf.ClusterMessage;
import nc.bs.framework.cluster.itf.ClusterMessageHeader;
import nc.bs.framework.common.RuntimeEnv;
import nc.bs.logging.Logger;
import nc.vo.jcom.io.FileUtil;
import nc.vo.jcom.lang.StringUtil;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;

public class GlParamConfigClusterListener extends AbstractClusterListener {

	@Override
	public void onMessage(ClusterMessage message) {
		Logger.debug("*****************"+"fipub"+"集群同步调用************************************");

		BytesClusterMessage bytesMessage = (BytesClusterMessage) message;

		ClusterMessageHeader header = bytesMessage.getHeader("glOperatetype");
		String opertype = header.getValue();
		Logger.debug("opertype=" + opertype);
		
		 // 当前状态操作的是文件还是文件夹，如果是文件夹，后面就不用获取文件了
		header = bytesMessage.getHeader("glpath");
		String relativePath = header.getValue();
		Logger.debug("relativePath=" + relativePath);

		if ("addfile".equals(opertype)) {// 复制文件
			header = bytesMessage.getHeader("glfilename");
			String fileName = header.getValue();
			Logger.debug("fileName=" + fileName);

			String fileNameFullPath = RuntimeEnv.getInstance().getNCHome()
					+ relativePath + convertFilePath(fileName);
			fileNameFullPath=fileNameFullPath.replaceAll("\\\\", "/");
			File file = new File(fileNameFullPath);
			if (!isInsideHome(file)) {
				Logger.warn("****文件=" + fileNameFullPath + "不在NC_HOME目录下，无法集群化文件。");
				return;
			}
			if (file.exists()) {

				header = message.getHeader("glts");
				// An equal modification time means this copy already matches the sender's, so the
				// rewrite is skipped.
				if (!String.valueOf(file.lastModified()).equals(header.getValue())) {
					createOrModifyFileAndUpdateModule(bytesMessage, file, false);
				}

			} else {
				// A missing file is created together with any missing parent directories.
				createOrModifyFileAndUpdateModule(bytesMessage, file, true);
			}
			Logger.debug("***************"+"fipub"+"集群同步调用处理结束="+fileNameFullPath+"**************************************");
		} else if ("deletedir".equals(opertype)) {
			try {
				// Errors from deleting, including a path outside home, are logged and not passed
				// on.
				deleteFile(relativePath);
			} catch (BusinessException e) {
				Logger.error(e.getMessage(), e);
			}

		} else if ("deletefile".equals(opertype)) {
			try {
				header = bytesMessage
						.getHeader("glfilename");
				String fileName = header.getValue();
				Logger.debug("fileName=" + fileName);
				deleteFile(relativePath + fileName);
			} catch (BusinessException e) {
				Logger.error(e.getMessage(), e);
			}

		}
	}

	public String getDefaultDir() {
		String folder = RuntimeEnv.getInstance().getNCHome();
		return folder;
	}
	/**
	 * Normalizes to forward slashes, one leading slash and no trailing slash, a path under NC home
	 * taken relative to it (the form that travels: both ends add their home). Example: "a\\b//c/"
	 * becomes "/a/b/c", and "HOME/resources/glparam/" becomes "/resources/glparam".
	 */
	public static String convertFilePath(String path) {
		// 首先进行路径分隔符的转换
		path = path.replace('\\', '/');
		// NC_HOME下的路径转为相对NC_HOME的路径
		String home = RuntimeEnv.getInstance().getNCHome().replace('\\', '/');
		if (!home.endsWith("/"))
			home = home + "/";
		// Stripping home.length() - 1 keeps the slash: home "/nc/" and path "/nc/a/b" give "/a/b".
		if (path.startsWith(home))
			path = path.substring(home.length() - 1);
		//消除多余的路径分隔符
		while (path.indexOf("//")>0){
			path=StringUtil.replaceAllString(path, "//", "/");
		}
		if (!path.startsWith("/")) {
			path = "/" + path;
		}
		if (path.endsWith("/")) {
			path = path.substring(0, path.length() - 1);
		}
		return path;
	}
	/**
	 * Returns FALSE when nothing exists at the path, TRUE on deletion, and throws when deletion
	 * fails or the path escapes NC home.
	 */
	public UFBoolean deleteFile(String filePath) throws BusinessException {
		String folder = getDefaultDir();
		String fileFullPath = folder + convertFilePath(filePath);
		File file = new File(fileFullPath.replaceAll("\\\\", "/"));
		if (!isInsideHome(file)) {
			throw new BusinessException("路径不在NC_HOME目录下:" + filePath);
		}
		if (!file.exists()) {
			// 文件不存在
			return UFBoolean.FALSE;
		}
		// A non-empty directory is removed with its contents through FileUtil.delete; files and
		// empty directories go through File.delete.
		if (file.isDirectory() && file.list().length != 0) {
			// 删除该文件夹
			Logger.debug("删除目录以及下面的所有文件,目录:" + filePath);
			boolean b = FileUtil.delete(file);
			if (b) {
				return UFBoolean.TRUE;
			} else {
				throw new BusinessException("删除失败!");
			}
		} else {// 删除该文件
			boolean b = file.delete();
			if (b) {
				return UFBoolean.TRUE;
			} else {
				throw new BusinessException("删除失败!");
			}
		}
	}

	private boolean isInsideHome(File file) {
		try {
			// Canonical paths resolve ".." and links, so "/resources/../../etc" is judged by where
			// it really points.
			String base = new File(getDefaultDir()).getCanonicalPath();
			// The trailing separator keeps a sibling such as "/opt/nc2" from passing for base
			// "/opt/nc".
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			Logger.error(e.getMessage(), e);
			// A path that cannot be resolved counts as outside home.
			return false;
		}
	}

	/**
	 * Writes the whole message payload into the file, replacing any existing content; I/O failures
	 * are logged only.
	 */
	private void createOrModifyFileAndUpdateModule(BytesClusterMessage bytesMessage,
			File file, boolean createDir) {
		// 集群相关通用同步,统一同步
		BufferedOutputStream fos = null;
		try {
			if (createDir) {
				
				file.getParentFile().mkdirs();
				file.createNewFile();
			}
			
			// FileOutputStream truncates the file first, so the result holds exactly the sent
			// bytes.
			fos = new BufferedOutputStream(new FileOutputStream(file));
			fos.write(bytesMessage.getBytes());
			fos.flush();
			
		} catch (IOException e) {
			Logger.error("集群消息创建文件出现异常:" + e.getMessage(), e);
		} finally {
			if (null != fos) {
				try {
					fos.close();
				} catch (IOException e2) {
					Logger.error(e2.getMessage(), e2);
				}
				fos = null;
			}
		}
	}

}
