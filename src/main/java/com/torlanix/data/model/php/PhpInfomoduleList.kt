package com.torlanix.data.model.php

/**
 * Answer of the shop's article (info module) list API.
 */
class PhpInfomoduleList
