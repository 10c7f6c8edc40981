// Stand-in for the platform class nc.bs.framework.exception.ComponentException (outside this module).
package nc.bs.framework.exception;

/** A service the registry cannot give. */
public class ComponentException extends FrameworkRuntimeException {

	private static final long serialVersionUID = 1L;

	private final String componentName;

	public ComponentException(String componentName, String message, Throwable cause) {
		super(message, cause);
		this.componentName = componentName;
	}

	public String getComponentName() {
		return componentName;
	}
}
