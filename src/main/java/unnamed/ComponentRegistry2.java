/*
 * Contract for fetching a MessageInfo by class and for checking whether a class is supported.
 */
package unnamed;

public interface ComponentRegistry2 {
   MessageInfo getComponent(Class type);

   boolean supports(Class type);
}
