package app.alloc

/** Allocates buffers on the heap. */
class HeapAllocator
