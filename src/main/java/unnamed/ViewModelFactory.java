package unnamed;

public final class ViewModelFactory implements ModelFactory {
    public final ModelOwner owner;
    public final HighlightSource repository;
    public final FlowOwner dispatcher;

    public ViewModelFactory(ModelOwner modelOwner, HighlightSource highlightSource, FlowOwner flowOwner) {
        this.owner = modelOwner;
        this.repository = highlightSource;
        this.dispatcher = flowOwner;
    }

    @Override
    public final PageModel create(Class modelClass, CreationArgs creationArgs) {
        return new HighlightsModel(this.owner, this.repository, this.dispatcher);
    }
}
