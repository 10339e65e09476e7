package app.data;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

/**
 * Always checks the component given at construction; the input argument passed to verify and
 * shouldYieldFocus is not consulted.
 */
public abstract class ComponentInputVerifier<Type, Verified extends JComponent>
extends InputVerifier {
  /**
   * Whether component is required.
   */
  private final boolean required;
  /**
   * Component to verify.
   */
  private final Verified component;
  
  public ComponentInputVerifier(Verified component, boolean required) {
    this.component = component;
    this.required = required;
  }
  
  /**
   * Returns whether to allow focus leaving, regardless of its contents.
   * 
   * @return whether to allow focus to be leaved, if always allowed, {@code true}, otherwise
   * {@code false}
   */
  protected abstract boolean canYieldFocus(Verified component);
  
  /**
   * Checks whether the contents are verified.
   * 
   * @return whether verified
   */
  protected abstract boolean isVerified(Verified component);
  
  /**
   * Extracts the value from the component.
   * 
   * @return extracted value
   */
  protected abstract Type extract(Verified component);
  
  @Override
  public boolean shouldYieldFocus(JComponent input) {
    boolean canYield = canYieldFocus(component);
    // Optional components always yield focus. Required ones yield only when canYieldFocus agrees;
    // isVerified plays no part here.
    return !required || canYield;
  }
  
  @Override
  public final boolean verify(JComponent input) {
    // Final, so subclasses change the check only through isVerified.
    return isVerified(component);
  }
}
