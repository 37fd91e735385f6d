/*
 * Abstract request base that passes its builder holder and parameters straight to wt5.
 */
package unnamed;

public abstract class BaseRequest extends wt5 {
    
    public BaseRequest(BuilderHolder builderHolder, kt5 params) {
        super(builderHolder, params);
    }
}
