package nc.vo.glpub;

public class GlBusinessException extends nc.vo.pub.BusinessException {
}
