// Stands in for Firestore's MutationBatch: the writes of one commit.
package mutation;

import java.util.List;

public class MutationBatch {
    public final List<Mutation> mutations;

    public MutationBatch(List<Mutation> mutations) {
        this.mutations = mutations;
    }
}
