package com.dorritro.client.base.template.component

/**
 * 定义组件行为的抽象接口
 */
interface IComponentBehavior
