/*
 * An empty class in the preview package, with no fields or methods.
 */
package pl.pb.puls.library.preview;

public class FolioPreviewProviderDependencyFactory {
}
