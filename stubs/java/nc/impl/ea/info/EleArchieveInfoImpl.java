// Stand-in for the electronic-archive module's info service: an ea_info_item row per file, the file copied into the archive folder.
package nc.impl.ea.info;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import nc.itf.ea.info.pub.IEleArchieveInfo;
import nc.jdbc.framework.ConnectionFactory;
import nc.util.ea.pdf.FileUtilForEA;
import nc.vo.ea.info.EleArchieveInfoItemVO;
import nc.vo.pub.BusinessException;

public class EleArchieveInfoImpl implements IEleArchieveInfo {

	public void addInfoItem(List<EleArchieveInfoItemVO> items) throws BusinessException {
		for (EleArchieveInfoItemVO item : items) {
			File archived = new File(new File(new File(FileUtilForEA.getRoot(), "info"), item.getPk_info()), item.getFilename());
			try {
				archived.getParentFile().mkdirs();
				Files.copy(new File(item.getFilepath(), item.getFilename()).toPath(), archived.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				throw new BusinessException(e.getMessage());
			}
			try (PreparedStatement stmt = ConnectionFactory.getConnection().prepareStatement(
					"insert into ea_info_item (pk_info, itemtype, filename, archivepath) values (?, ?, ?, ?)")) {
				stmt.setString(1, item.getPk_info());
				stmt.setString(2, item.getItemtype());
				stmt.setString(3, item.getFilename());
				stmt.setString(4, archived.getPath());
				stmt.executeUpdate();
			} catch (SQLException e) {
				throw new BusinessException(e.getMessage());
			}
		}
	}
}
