// Stands in for Firestore's Mutation: a write to the document at key.
package mutation;

import model.DocumentKey;

public class Mutation {
    public final DocumentKey key;

    public Mutation(DocumentKey key) {
        this.key = key;
    }
}
