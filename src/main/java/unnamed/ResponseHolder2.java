/*
 * Read-only view exposing a response's params map, type, data source and result.
 */
package unnamed;

import java.util.Map;

public interface ResponseHolder2 {

    Map getParams();


    FlexibleType getType();


    DataSource getDataSource();


    FeatureDescriptor getResult();
}
