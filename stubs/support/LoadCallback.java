package support;

import store.Repository;

/** Stand-in for emoji2's MetadataRepoLoaderCallback. */
public abstract class LoadCallback {
    public abstract void onLoaded(Repository repository);

    public abstract void onFailed(Throwable throwable);
}
