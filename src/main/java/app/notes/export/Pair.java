package app.notes.export;

/**
 * A two-element tuple that implements equals/hashCode.
 */
public class Pair {

        /** The first element. */
        public final Object first;

        /** The second element. */
        public final Object second;

        /**
         * Constructs a pair from the given elements.
         *
         * @param first  the first element
         * @param second the second element
         */
        public Pair(Object first, Object second) {
            this.first = first;
            this.second = second;
        }


        /**
         * Elements are compared with their own equals, and a null element matches only a null
         * element. The class must match exactly, so an instance of a subclass never equals a Pair.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            Pair other = (Pair) obj;
            if (first == null) {
                if (other.first != null)
                    return false;
            } else if (!first.equals(other.first))
                return false;
            if (second == null) {
                if (other.second != null)
                    return false;
            } else if (!second.equals(other.second))
                return false;
            return true;
        }


        @Override
        public int hashCode() {
            // A null element counts as 0, which matches equals, so equal pairs always hash alike.
            // For example, (null, null) gives 31 * (31 * 1 + 0) + 0 = 961.
            final int prime = 31;
            int result = 1;
            result = prime * result + ((first == null) ? 0 : first.hashCode());
            result = prime * result + ((second == null) ? 0 : second.hashCode());
            return result;
        }
}
