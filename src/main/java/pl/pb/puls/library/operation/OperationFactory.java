/*
 * Builds operations, giving each one the shared SignalFactory and only the injected services it
 * needs: a SignIn gets the EntitlementService, and a FolioParse gets the StreamFactory and the
 * FolioXmlReader. Both constructors are package-private, so code outside this package creates
 * these operations here.
 */
package pl.pb.puls.library.operation;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.pb.puls.entitlement.EntitlementService;
import pl.pb.puls.foliomodel.parser.FolioXmlReader;
import pl.pb.puls.model.Folio;
import pl.pb.puls.signal.SignalFactory;
import pl.pb.puls.utils.factories.StreamFactory;

@Singleton
public class OperationFactory {

    private final SignalFactory _signalFactory;
    private final EntitlementService _entitlementService;
    private final StreamFactory _streamFactory;
    private final FolioXmlReader _folioXmlReader;

    @Inject
    public OperationFactory(SignalFactory signalFactory, EntitlementService entitlementService,
                            StreamFactory streamFactory, FolioXmlReader folioXmlReader) {
        _signalFactory = signalFactory;
        _entitlementService = entitlementService;
        _streamFactory = streamFactory;
        _folioXmlReader = folioXmlReader;
    }

    public SignIn createSignIn(String username, String password) {
        return new SignIn(_signalFactory, _entitlementService, username, password);
    }

    /**
     * initialPos is the index, in the folio's reading order, of the article that FolioParse reads
     * first.
     */
    public FolioParse createFolioParse(Folio folio, int initialPos) {
        return new FolioParse(_signalFactory, _streamFactory, _folioXmlReader, folio, initialPos);
    }
}
