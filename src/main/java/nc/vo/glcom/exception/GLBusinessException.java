package nc.vo.glcom.exception;

public class GLBusinessException extends nc.vo.pub.BusinessException {
}
