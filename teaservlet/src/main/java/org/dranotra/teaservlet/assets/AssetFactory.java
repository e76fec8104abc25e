package org.dranotra.teaservlet.assets;

import java.io.InputStream;

import org.dranotra.trove.util.PropertyMap;

/**
 * Interface for factories that can read assets. It may be helpful to look
 * at pre-made factories like {@link ClasspathAssetFactory} when writing
 * new implementations.
 */
public interface AssetFactory {

    /**
     * Initializes this factory and reset states if needed.
     *
     * @param properties
     * The properties necessary to initialize the factory.
     */
    public void init(PropertyMap properties)
        throws Exception;
    
    
    /**
     * Uses <code>path</code> and retrieves an <code>InputStream</code> that 
     * can read the contents of given asset.
     *
     * @param path
     * The path to the asset.
     * @return
     * The stream opened for reading the asset in with.
     */
    public InputStream getAsset(String path);
}
